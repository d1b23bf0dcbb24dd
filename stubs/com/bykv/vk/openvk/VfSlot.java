package com.bykv.vk.openvk;

/** Stand-in for the Pangle ad SDK's ad request: the stand-in loader needs none of its settings. */
public class VfSlot {

    public static class Builder {
        /**
         * These setters drop their values; the Pangle SDK's slot carries them into each ad
         * request.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setSplashButtonType(int type) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public VfSlot build() {
            return new VfSlot();
        }
    }
}
