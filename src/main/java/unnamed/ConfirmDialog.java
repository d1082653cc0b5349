/*
 * Builds and shows an AlertDialog with a positive button and, when any listener is given, a
 * negative button. Every public overload funnels into the private seven-argument show.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog {

    public static AlertDialog show(Context context, String message, DialogInterface.OnClickListener listener) {
        return show(context, "", message, listener);
    }

    public static AlertDialog show(Context context, String title, int messageRes, DialogInterface.OnClickListener listener) {
        return show(context, title, context.getString(messageRes), listener);
    }

    public static AlertDialog show(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        // Uses the platform OK and Cancel labels with no cancel listener. Cancel appears only when
        // listener is non-null, and it then just dismisses the dialog.
        return show(context, title, message, context.getString(android.R.string.ok), context.getString(android.R.string.cancel), listener, null);
    }

    public static AlertDialog show(Context context, String message, String ok, String cancel,
            DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListener) {
        return show(context, "", message, ok, cancel, listener, cancelListener);
    }

    private static AlertDialog show(Context context, String title, String message, String ok, String cancel,
            DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(ok, listener);
        // With both listeners null the dialog has only the positive button, like a plain notice.
        if (listener != null || cancelListener != null) {
            builder.setNegativeButton(cancel, cancelListener);
        }
        AlertDialog dialog = builder.create();
        // Shown before returning, so callers receive an already visible dialog they can dismiss.
        dialog.show();
        return dialog;
    }
}
