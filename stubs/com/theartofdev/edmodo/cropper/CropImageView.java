package com.theartofdev.edmodo.cropper;

/**
 * Small working replacement for Android-Image-Cropper (own code, no crop UI): only the
 * Guidelines choice that callers pass to CropImage.ActivityBuilder; no view is shown.
 */
public class CropImageView {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
