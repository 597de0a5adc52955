// Stand-in for Agora RTC 3.x's CameraCapturerConfiguration (io.agora.rtc:full-sdk, native).
package io.agora.rtc.video;

public class CameraCapturerConfiguration {

    public enum CAMERA_DIRECTION {
        CAMERA_REAR, CAMERA_FRONT
    }

    public int captureWidth;
    public int captureHeight;
    public CAMERA_DIRECTION cameraDirection;

    public CameraCapturerConfiguration(int captureWidth, int captureHeight, CAMERA_DIRECTION cameraDirection) {
        this.captureWidth = captureWidth;
        this.captureHeight = captureHeight;
        this.cameraDirection = cameraDirection;
    }
}
