/*
 * Creator contract; its type parameter named Holder is a type variable, not the Holder interface.
 */
package com.alnerio.idstagent.component.widget.loopviewpager.holder;

/**
 * View 的创建器
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
