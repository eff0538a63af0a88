/*
 * Shows a non-cancelable alert that explains a permission request. When its single button is
 * pressed, it passes the stored object name and permission list to
 * RuntimePermissions.showPermissions. The values travel through the fragment arguments: the
 * five-argument constructor writes them, and onCreateDialog reads them back, so the dialog
 * rebuilds the same way after the framework recreates the fragment with the empty constructor.
 */
package com.beldavan.runtimepermissions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class DialogFragmentEx extends DialogFragment {
    private String gameObjectName;
    private String title;
    private String message;
    private String button;
    private List<String> permissions;

    /**
     * Empty constructor so the framework can recreate the fragment; onCreateDialog reads the
     * fields back from the arguments.
     */
    public DialogFragmentEx() {
    }

    /**
     * The list is copied into an ArrayList because the bundle holds only ArrayList values; a null
     * list fails here in that copy.
     */
    public DialogFragmentEx(String gameObjectName, String title, String message, String button, List<String> permissions) {
        this.gameObjectName = gameObjectName;
        this.title = title;
        this.message = message;
        this.button = button;
        this.permissions = permissions;
        Bundle args = new Bundle();
        args.putString("gameObjectName", gameObjectName);
        args.putString("title", title);
        args.putString("message", message);
        args.putString("button", button);
        args.putStringArrayList("permissions", new ArrayList<String>(permissions));
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Fields are reloaded from the arguments because after recreation through the empty
        // constructor only the arguments still hold the values.
        gameObjectName = getArguments().getString("gameObjectName");
        title = getArguments().getString("title");
        message = getArguments().getString("message");
        button = getArguments().getString("button");
        permissions = getArguments().getStringArrayList("permissions");
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if(title != null && title != "")
            builder.setTitle(title);
        if(message != null && message != "")
            builder.setMessage(message);
        // This is the only button and the dialog cannot be cancelled, so pressing it is the way
        // out, and it hands the list on to showPermissions.
        builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                RuntimePermissions.showPermissions(gameObjectName, permissions);
            }
        });

        // Set the dialog not cancelable
        setCancelable(false);

        // Create the AlertDialog object and return it
        return builder.create();
    }
}
