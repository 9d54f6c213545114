package milato.y2.common;

import milato.y2.message.controller.AutoBrightnessInput;

/**
 * Pairs sensor thresholds with brightness levels at the same index for automatic brightness.
 */
public class BrightnessSensorPlan {
    private AutoBrightnessInput input;

    public BrightnessSensorPlan(String sensorAddress) {
        input = new AutoBrightnessInput();
        input.setSensorAddress(sensorAddress);
    }

    public AutoBrightnessInput getInput() {
        return input;
    }

    /**
     * Set brightness based on the value reported by the sensor.
     *
     * @param index index of target item
     * @param threshold threshold of sensor value, belong to interval [0, 65535]
     * @param brightness brightness applied at this threshold, belong to interval [1, 255]
     */
    public void setBrightness(int index, int threshold, int brightness) {
        // Brightness is clamped to [1, 255] and the threshold to [0, 65535]; both are stored as
        // decimal text at the same index.
        input.getBrightnessValues()[index] = "" + Math.min(Math.max(brightness, 1), 255);
        input.getSensorValues()[index] = "" + Math.min(Math.max(threshold, 0), 65535);
    }
}
