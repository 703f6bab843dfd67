/*
 * Holds one loading ProgressDialog per section fragment. onCreate builds it against the host
 * activity, and cacherDialog dismisses it. Subclasses and same-package code reach it through the
 * protected field.
 */
package com.zalvaza;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment de base : boîte de chargement commune aux sections
 */
public class Base_Fragment extends Fragment {

    /**
     * Created in onCreate, so it is ready before onCreateView starts the first request.
     */
    protected ProgressDialog dialog;

    /**
     * Construction du fragment
     *
     * @param savedInstanceState : Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity() is set here because onCreate runs only after the fragment is attached.
        // Calling cacherDialog before onCreate would find dialog still null.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Chargement...");
    }

    /**
     * Cache la boîte de chargement
     */
    public void cacherDialog() {
        dialog.dismiss();
    }
}
