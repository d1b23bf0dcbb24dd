package com.bykv.vk.openvk;

/** Stand-in for the Pangle ad SDK's dislike callback type. */
public interface TTVfDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
