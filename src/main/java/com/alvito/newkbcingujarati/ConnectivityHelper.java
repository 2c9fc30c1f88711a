package com.alvito.newkbcingujarati;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

public class ConnectivityHelper {

    /**
     * A VPN network sets the flag false and a connected one sets it true, so the result reflects
     * the last such network returned by getAllNetworks. Below API 21 it is always false. c should be an Activity context, because
     * a dialog is shown from it for every VPN network found.
     */
    public static boolean isInternetAvailable(Context c) {
        ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean internetAvailable = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo networkInfo;
            for (Network network : networks) {
                networkInfo = connectivityManager.getNetworkInfo(network);
                // A VPN network shows a warning dialog and counts as no connection
                if (networkInfo.getType() == ConnectivityManager.TYPE_VPN) {
                    final Dialog dialog = new Dialog(c);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable, so only a tap on frmOk dismisses it.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.layout_vpn);
                    // Transparent window background, so only the layout's own drawing shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    FrameLayout frameLayout = dialog.findViewById(R.id.frmOk);
                    frameLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    internetAvailable = false;
                } else if (networkInfo.isConnected()) {
                    internetAvailable = true;
                }
            }
        }

        return internetAvailable;
    }
}
