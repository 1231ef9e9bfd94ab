package com.alnerio.idstagent.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.alnerio.idstagent.ISApplication;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.widget.progressflower.ACProgressConstant;
import com.alnerio.idstagent.component.widget.progressflower.ACProgressFlower;

/**
 * Dialogs and tips: the loading dialog, toasts and the confirm / notice dialogs of the screens.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Loading dialog (not shown yet). msg may be null for no text; cancelable false means neither
     * the back key nor a touch outside closes it.
     */
    public static ACProgressFlower flowerDialog(Context context, String msg, boolean cancelable) {
        ACProgressFlower dialog = new ACProgressFlower.Builder(context)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY)
                .text(msg)
                .build();
        // Both the back key and a touch outside follow the same flag.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    public static ACProgressFlower flowerDialog(Context context, int msgResId, boolean cancelable) {
        return flowerDialog(context, context.getString(msgResId), cancelable);
    }

    /**
     * A short toast on the application context; the caller shows it.
     */
    public static Toast toast(String msg) {
        // The application context means no Activity is needed or held.
        return Toast.makeText(ISApplication.getInstance(), msg, Toast.LENGTH_SHORT);
    }

    public static Toast toast(int msgResId) {
        return Toast.makeText(ISApplication.getInstance(), msgResId, Toast.LENGTH_SHORT);
    }

    /**
     * Confirm dialog, shown at once: the positive button answers true, the negative button (or
     * closing it with the back key) answers false. title may be null for none. context must have
     * an AppCompat theme.
     */
    public static AlertDialog dialogBuilder(Context context, String title, String message,
                                            final DialogCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_confirm_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // callBack may be null; the button closes the dialog either way.
                        if (callBack != null) {
                            callBack.callBack(true);
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_cancel_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.callBack(false);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Button clicks dismiss the dialog rather than cancel it, so this runs only
                    // for the back key, and each dialog answers once.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callBack != null) {
                            callBack.callBack(false);
                        }
                    }
                });
        // A null or empty title leaves the dialog without a title bar.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        // Only the buttons or the back key close it; a touch outside does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Notice dialog, shown at once, with one button that answers true. context must have an
     * AppCompat theme.
     */
    public static AlertDialog dialogBuilder(Context context, String message, final DialogCallBack callBack) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_confirm_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.callBack(true);
                        }
                    }
                })
                .create();
        // The back key still closes this dialog, and then no answer is given.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
