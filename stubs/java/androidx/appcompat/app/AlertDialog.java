// Stand-in for AndroidX AppCompat's AlertDialog builder: the title, message and two buttons are
// gathered in its field a and shown through the platform AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

    public static class Builder {

        public final AlertParams a;

        public Builder(Context context) {
            a = new AlertParams(context);
        }

        /** Sets the title. */
        public Builder a(CharSequence title) {
            a.title = title;
            return this;
        }

        /** Builds the dialog and shows it. */
        public android.app.AlertDialog b() {
            android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(a.context)
                    .setTitle(a.title)
                    .setMessage(a.h)
                    .setPositiveButton(a.i, a.k)
                    .setNegativeButton(a.l, a.n)
                    .create();
            dialog.show();
            return dialog;
        }
    }

    public static class AlertParams {

        final Context context;
        CharSequence title;
        /** The message. */
        public CharSequence h;
        /** The positive button's text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        /** The negative button's text and listener. */
        public CharSequence l;
        public DialogInterface.OnClickListener n;

        AlertParams(Context context) {
            this.context = context;
        }
    }
}
