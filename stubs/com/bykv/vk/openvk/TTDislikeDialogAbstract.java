package com.bykv.vk.openvk;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

/** Stand-in for the Pangle ad SDK's base of an app-made dislike dialog: a plain Dialog. */
public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract int[] getTTDislikeListViewIds();

    public abstract ViewGroup.LayoutParams getLayoutParams();
}
