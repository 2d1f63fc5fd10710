// Stand-in for the maker's SDK (com.desasdk), not to be had: screen setup, the drawer menu,
// permission requests and the exit question.
package com.desasdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.desasdk.adapter.MenuAdapter;
import com.desasdk.callback.OnItemClickListener;
import com.desasdk.callback.OnRequestPermissionsListener;
import com.desasdk.callback.OnUpdateUIListener;
import com.desasdk.controller.AppController;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.MenuInfo;
import com.desasdk.view.popup.PopupView;

import java.util.ArrayList;

public class DesaSDK {
    /** The main colours offered in the drawer menu, with their names. */
    private static final int[] MAIN_COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFFFB8C00, 0xFF8E24AA, 0xFFD81B60};
    private static final String[] MAIN_COLOR_NAMES = {"Blue", "Green", "Red", "Orange", "Purple", "Pink"};
    /** Row 1 of the drawer menu is the theme switch, the colours start at row 3. */
    private static final int ROW_THEME = 1;
    private static final int ROW_FIRST_COLOR = 3;

    /**
     * Locks the screen to the given Configuration orientation (portrait or landscape).
     */
    public static void setupScreen(Activity activity, int orientation) {
        activity.setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Fills the drawer's list (rv_left inside layoutLeft) with the theme switch (dark theme on or
     * off) and the main colours. A choice is stored through AppController, the drawer and the
     * header are repainted, then onThemeChanged (0 light, 1 dark) or onColorChanged tells the
     * screen to repaint itself. The app passes null for the two unused arguments.
     */
    public static void initMenu(final Activity activity, final RelativeLayout layoutLeft, final View header, Object unused1,
                                final OnUpdateUIListener onUpdateUIListener, Object unused2) {
        final ArrayList<MenuInfo> listData = new ArrayList<>();
        listData.add(new MenuInfo(0, "Theme", "", true, false, false, false));
        listData.add(new MenuInfo(0, "Dark theme", "", false, false, true, !AppController.isLightTheme(activity)));
        listData.add(new MenuInfo(0, "Main color", "", true, false, false, false));
        for (int i = 0; i < MAIN_COLORS.length; i++) {
            listData.add(new MenuInfo(0, MAIN_COLOR_NAMES[i], "", false, false, true,
                    MAIN_COLORS[i] == AppController.getAppMainColor(activity)));
        }
        final MenuAdapter adapter = new MenuAdapter(activity, listData);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == ROW_THEME) {
                    boolean dark = !listData.get(ROW_THEME).isChecked();
                    AppController.setLightTheme(activity, !dark);
                    listData.get(ROW_THEME).setIsChecked(dark);
                    repaintMenu(activity, layoutLeft, header, adapter);
                    onUpdateUIListener.onThemeChanged(dark ? 1 : 0);
                } else if (position >= ROW_FIRST_COLOR) {
                    int color = MAIN_COLORS[position - ROW_FIRST_COLOR];
                    AppController.setAppMainColor(activity, color);
                    for (int i = 0; i < MAIN_COLORS.length; i++) {
                        listData.get(ROW_FIRST_COLOR + i).setIsChecked(i == position - ROW_FIRST_COLOR);
                    }
                    repaintMenu(activity, layoutLeft, header, adapter);
                    onUpdateUIListener.onColorChanged(color);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        RecyclerView rv = layoutLeft.findViewById(R.id.rv_left);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        ThemeHelper.setBackground(activity, layoutLeft);
    }

    private static void repaintMenu(Activity activity, RelativeLayout layoutLeft, View header, MenuAdapter adapter) {
        ThemeHelper.setBackground(activity, layoutLeft);
        adapter.notifyDataSetChanged();
        ThemeHelper.setBackgroundHeader(activity, header);
        ThemeHelper.setImageViewColor(activity, (ImageView) header.findViewById(R.id.iv_left));
        ThemeHelper.setImageViewColor(activity, (ImageView) header.findViewById(R.id.iv_right));
        ThemeHelper.setTextViewBlack(activity, (TextView) header.findViewById(R.id.tv_title));
    }

    /**
     * Calls onAllPermissionGranted(false) at once when every permission is already granted.
     * Otherwise it explains why with info (the app always passes showInfo true), asks, and calls
     * onAllPermissionGranted(true) once the user has granted them all; a refusal calls nothing.
     */
    public static void requestPermissions(Activity activity, final FragmentManager fragmentManager, String info, boolean showInfo,
                                          final String[] permissions, final OnRequestPermissionsListener onRequestPermissionsListener) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            onRequestPermissionsListener.onAllPermissionGranted(false);
        } else {
            final PopupView popupView = new PopupView(activity);
            popupView.show();
            popupView.setDone(info, "Cancel", "OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupView.dismiss();
                    askPermissions(fragmentManager, permissions, onRequestPermissionsListener);
                }
            });
        }
    }

    private static void askPermissions(FragmentManager fragmentManager, String[] permissions, OnRequestPermissionsListener onRequestPermissionsListener) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.onRequestPermissionsListener = onRequestPermissionsListener;
        fragmentManager.beginTransaction().add(fragment, PermissionFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Asks whether to leave; OK finishes the activity.
     */
    public static void confirmExit(final Activity activity) {
        final PopupView popupView = new PopupView(activity);
        popupView.show();
        popupView.setDone("Do you want to exit?", "Cancel", "OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
                activity.finish();
            }
        });
    }

    /**
     * A headless fragment that asks for the permissions and removes itself with the answer.
     */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 1001;
        String[] permissions;
        OnRequestPermissionsListener onRequestPermissionsListener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing left to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (allGranted) {
                onRequestPermissionsListener.onAllPermissionGranted(true);
            }
        }
    }
}
