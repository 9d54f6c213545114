package milato.y2.common;

import milato.y2.message.controller.CustomBrightnessInput;

/**
 * Holds one brightness entry per half hour, 48 slots for a whole day.
 */
public class BrightnessHalfHourPlan {
    private CustomBrightnessInput input;

    public BrightnessHalfHourPlan() {
        input = new CustomBrightnessInput();
    }

    public CustomBrightnessInput getInput() {
        return input;
    }

    /**
     * Set brightness for a half hour of a whole day
     * @param hour target hour, belong to interval [0, 23]
     * @param firstHalf true, first half hour.
     *                  false, second half hour.
     * @param brightness brightness of target half hour, belong to interval [1, 255]
     */
    public void setBrightness(int hour, boolean firstHalf, int brightness) {
        // Slot is hour*2 for the first half and hour*2+1 for the second, e.g. hour 13, second half
        // gives 27.
        int index = firstHalf ? hour * 2 : hour * 2 + 1;
        // Values are clamped to [1, 255] and stored as decimal text; hour must be in [0, 23].
        input.getItems()[index] = "" + Math.min(Math.max(brightness, 1), 255);
    }

    /**
     * Set brightness for multiple hours of a whole day.
     * Time interval is [from, to).
     * @param from inclusive, hour belong to interval [0, 23]
     * @param to   exclusive, hour belong to interval [0, 24]
     * @param brightness brightness of target hours, belong to interval [1, 255]
     */
    public void setBrightness(int from, int to, int brightness) {
        // Clamped once, e.g. 0 becomes 1 and 300 becomes 255.
        int b = Math.min(Math.max(brightness,1),255);
        // Fills both half-hour slots of each hour; from >= to changes nothing.
        for (int i=from; i<to; i++) {
            input.getItems()[i*2] = b + "";
            input.getItems()[i*2+1] = b + "";
        }
    }
}
