package com.alnerio.idstagent.component.widget.progressflower;

/**
 * Constant values for ACProgressFlower
 */
public final class ACProgressConstant {

    /**
     * Direct of flower rotation
     */
    public static final int DIRECT_CLOCKWISE = 100;

    /**
     * Direct of flower rotation
     */
    public static final int DIRECT_ANTI_CLOCKWISE = 101;

    /**
     * Pie progress drawn status
     */
    public static final int PIE_AUTO_UPDATE = 200;

    /**
     * Pie progress drawn status
     */
    public static final int PIE_MANUAL_UPDATE = 201;
}
