// Stand-in for the spots-dialog library's loading dialog: its builder hands the work to the
// framework's AlertDialog, which shows the message and can't be cancelled.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog {

    public static class Builder {
        private Context context;
        private String message;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context).setMessage(message).setCancelable(false).create();
        }
    }
}
