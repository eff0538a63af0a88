/*
 * Bridges Unity scripts to Android runtime permission requests and reports each outcome to a named
 * game object through UnityPlayer.UnitySendMessage. requestPermissions runs on the UI thread,
 * filters out permissions already granted, and then either opens DialogFragmentEx first or calls
 * showPermissions directly. showPermissions attaches a hidden instance of this fragment, whose
 * onCreate issues the system request. onRequestPermissionsResult sends the joined results to Unity
 * and removes the fragment. The object name and list are carried in fragment arguments so that a
 * recreated instance can restore them.
 */
package com.beldavan.runtimepermissions;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * ランタイムパーミッション管理コンポーネント
 */
public class RuntimePermissions extends Fragment {
    /**
     * Target of every UnitySendMessage call made by this instance; restored from the arguments in
     * onCreate.
     */
    private String gameObjectName;
    private List<String> permissions;

    /**
     * Only results carrying this code are forwarded to Unity; other codes are logged, but the
     * fragment is still removed.
     */
    private static final int REQUEST_CODE = 153;

    /**
     * Empty constructor so the framework can recreate the fragment; onCreate reads the object name
     * and the list back from the arguments.
     */
    public RuntimePermissions() {
    }

    /**
     * Writes both values into the arguments, since the framework recreates fragments through the
     * empty constructor and only the arguments survive.
     */
    public RuntimePermissions(String gameObjectName, List<String> permissions) {
        super();

        this.gameObjectName = gameObjectName;
        this.permissions = permissions;
        Bundle args = new Bundle();
        args.putString("gameObjectName", gameObjectName);
        args.putStringArrayList("permissions", new ArrayList<String>(permissions));
        setArguments(args);
    }

    /**
     * パーミッションのリクエスト確認
     * @param useDialog ダイアログ使用するか否か
     * @param message ダイアログに表示するメッセージ
     * @param button ダイアログに表示するボタンメッセージ
     * @param permissions パーミッションの一覧
     */
    public static void requestPermissions(final boolean useDialog, final String gameObjectName, final String title, final String message, final String button, final String[] permissions) {
        // The catch covers posting the Runnable; when called off the UI thread, exceptions thrown
        // later inside run() do not reach it.
        try {
            // UIスレッドで実行
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // マシュマロ以前
                    if (Build.VERSION.SDK_INT<23) {
                        // Below API 23, permissions are granted at install time, so the request is
                        // reported as already satisfied.
                        UnityPlayer.UnitySendMessage(gameObjectName, "OnAlreadyPermissionsRoot", "");
                        return;
                    }

                    // 未許可一覧取得
                    List<String> permissionList = GetDeniedPermissions(permissions);
                    // Null means the input array was null or empty; an empty list means every
                    // entry was granted or skipped; both are reported as already granted.
                    if(permissionList == null || permissionList.size() == 0) {
                        UnityPlayer.UnitySendMessage(gameObjectName, "OnAlreadyPermissionsRoot", "");
                        return;
                    }

                    // ダイアログ表示するか否か
                    if(useDialog){
                        // フラグメント マネージャーを取得
                        FragmentManager fragmentManager = UnityPlayer.currentActivity.getFragmentManager();

                        // Dialog を作って表示
                        DialogFragmentEx dialog = new DialogFragmentEx(gameObjectName, title, message, button, permissionList);
                        // The dialog's button later calls showPermissions with the same filtered
                        // list.
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(dialog, "requestPermissions");
                        // commitAllowingStateLoss lets the commit proceed even after the activity
                        // has saved its state, at the cost of the dialog possibly not being
                        // restored.
                        fragmentTransaction.commitAllowingStateLoss();
                    }else{
                        showPermissions(gameObjectName, permissionList);
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
            String error = e.toString();
            Log.i("RuntimePermissions.requestPermissions", "requestPermissions : " + error);
            UnityPlayer.UnitySendMessage(gameObjectName, "OnRequestPermissionsErrorRoot", error);
        }
    }

    /**
     * パーミッションの一覧を取得
     * @param permissions 使用したいパーミッション
     */
    private static List<String> GetDeniedPermissions(String[] permissions){
        // Returns null rather than an empty list for no input; the caller treats both the same.
        if(permissions == null || permissions.length == 0)
            return null;

        List<String> deniedPermissions = new ArrayList<String>();
        List<String> alreadyPermissions = new ArrayList<String>();

        // Manifest に記述されていないものは拒否とする
        for(String permission: permissions) {
            // Null entries are skipped, so they are neither requested nor logged.
            if(permission == null || permission == "")
                continue;
            // checkSelfPermission exists only from API 23, which is why requestPermissions checks
            // the SDK level before reaching this.
            if (UnityPlayer.currentActivity.checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED) {
                alreadyPermissions.add(permission);
            } else {
                deniedPermissions.add(permission);
            }
        }
        // 不要なログ
        if(alreadyPermissions.size()>0) {
            String already = join(";", alreadyPermissions);
            Log.i("RuntimePermissions.GetDeniedPermissions", "already : " + already);
        }

        return deniedPermissions;
    }

    /**
     * パーミッションのダイアログ表示
     * @param permissions 表示したいパーミッション
     */
    public static void showPermissions(String gameObjectName, List<String> permissions){
        // Sends OnNoPermissionsRoot instead of opening a request when there is nothing to ask for.
        if(permissions == null || permissions.size() == 0) {
            UnityPlayer.UnitySendMessage(gameObjectName, "OnNoPermissionsRoot", "");
            return;
        }

        // Unity上にフラグメントを追加してパーミッションのダイアログを表示
        ViewGroup rootView = (ViewGroup)UnityPlayer.currentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        RuntimePermissions newFragment = new RuntimePermissions(gameObjectName, permissions);
        FragmentManager fragmentManager = UnityPlayer.currentActivity.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(rootView.getId(), newFragment);
        // The fragment has no visible UI of its own; it is added hidden and exists only to issue
        // the request and receive its callback.
        fragmentTransaction.hide(newFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set by the two-argument constructor, and the framework keeps them when it
        // recreates the fragment.
        gameObjectName = getArguments().getString("gameObjectName");
        permissions = getArguments().getStringArrayList("permissions");
        // パーミッション許可の確認 (a recreated fragment waits for the request already open)
        if (savedInstanceState == null)
            requestPermissions(toArray(permissions), REQUEST_CODE);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 不要なログ
        Log.i("RuntimePermissions.onRequestPermissionsResult", "requestCode : " + requestCode + ", permissions : " + join(";", permissions) + ", grantResults : " + join(";", grantResults));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // 自分のリクエストＩＤ
            if(requestCode == REQUEST_CODE) {
                // Pairs each name with its result, for example {"a","b"} with {0,-1} gives
                // "a,0;b,-1", where 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
                String permissionResult = join(",",";",permissions,grantResults);
                // 不要なログ
                Log.i("RuntimePermissions.onRequestPermissionsResult", "permissionResult : " + permissionResult);

                // 結果を Unity に送信
                UnityPlayer.UnitySendMessage(gameObjectName, "OnRequestPermissionsResultRoot", permissionResult);
            }else{
                // 不要なログ
                Log.i("RuntimePermissions.onRequestPermissionsResult.requestCode", "requestCode : " + requestCode);
            }
            // リクエストを許可／拒否をしたので次からは表示しないように破棄
            // 前面インスタンスの削除
            FragmentManager fragmentManager = UnityPlayer.currentActivity.getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(this);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.toString();
            Log.i("requestPermissions", "requestPermissions : " + message);
            // Failures use a separate message name so Unity can tell them apart from a normal
            // result.
            UnityPlayer.UnitySendMessage(gameObjectName, "OnRequestPermissionsResultErrorRoot", message);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns null, not an empty array, for a null or empty list, so join then yields "".
     */
    private static String[] toArray(List<String> list){
        String[] array = null;
        if(list != null) {
            int size = list.size();
            if(size != 0) {
                array = new String[size];
                list.toArray(array);
            }
        }
        return array;
    }

    private static String join( String split, List<String> params){
        return join(split, toArray(params));
    }

    /**
     * Turns each int into its decimal text and then joins those texts like strings.
     */
    private static String join( String split, int... params){
        if(params == null || params.length == 0) {
            return "";
        }else{
            String[] paramsArray = new String[params.length];
            for (int i = 0; i < params.length; i++) {
                paramsArray[i] = params[i]+"";
            }
            return join(split, paramsArray);
        }
    }

    /**
     * A single element is returned as-is, without a separator; null elements are appended as
     * "null" by StringBuilder.
     */
    private static String join( String split, String... params) {
        if (params == null || params.length == 0) {
            return "";
        } else if (params.length == 1) {
            return params[0];
        } else {
            StringBuilder buf = new StringBuilder();
            boolean initialize = true;
            for (String str : params) {
                if (initialize) {
                    initialize = false;
                } else {
                    buf.append(split);
                }
                buf.append(str);
            }
            return buf.toString();
        }
    }

    /**
     * Returns "" when either separator or array is missing or when the array lengths differ, so a
     * malformed callback sends an empty result string.
     */
    private static String join(String split1,String split2,String[] permissions, int[] grantResults){
        if(split1 == null || split1 == "" || split2 == null || split2 == "")
            return "";
        if(permissions == null || grantResults == null || permissions.length != grantResults.length)
            return "";

        List<String> results = new ArrayList<String>();
        int i = 0;
        for(String permission: permissions) {
            // The index advances before the skip check, so results stay aligned with their names
            // even when an entry is skipped.
            int grantResult = grantResults[i++];
            if(permission == null || permission.length() == 0)
                continue;
            // 1: split1 で結合
            results.add(join(split1, permission, grantResult + ""));
        }
        // 2: split2 で結合
        return join(split2, results);
    }
}
