/*
 * Lists sensor kinds, each carrying a fixed integer code and a name string set through the private
 * constructor.
 */
package milato.y2.common;

public enum SensorType {

    UNKNOWN(0x0,""),
    I2C(0x1,""),
    TEMPERATURE1(0x2,""),
    TEMPERATURE2(0x3,""),
    HUMIDITY1(0x4,""),
    HUMIDITY2(0x5,""),
    SMOKE(0x6,""),
    AIR_QUAILTY(0x100, ""),
    WIND_SPEED(0x101,""),
    WIND_DIRECTION(0x102,""),
    NOISE(0x103,""),
    ;

    /**
     * The codes are not consecutive: they jump from 0x6 to 0x100.
     */
    public final int code;
    public final String name;

    private SensorType(int code, String name) {
        this.code = code;
        this.name = name;
    }
    
}
