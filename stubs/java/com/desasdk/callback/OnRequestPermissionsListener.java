// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.callback;

/** Called once every requested permission is granted; isRequested is true when the user was asked. */
public interface OnRequestPermissionsListener {
    void onAllPermissionGranted(boolean isRequested);
}
