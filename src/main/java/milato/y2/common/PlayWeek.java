/*
 * Holds the weekdays a play schedule applies to and converts them to and from a bit mask, with
 * Monday in bit 0 through Sunday in bit 6. The no-argument constructor and all() set every day,
 * and off() clears them.
 */
package milato.y2.common;

public class PlayWeek {

    public boolean monday;
    public boolean tuesday;
    public boolean wednesday;
    public boolean thursday;
    public boolean friday;
    public boolean saturday;
    public boolean sunday;

    public PlayWeek() {
        monday = true;
        tuesday = true;
        wednesday = true;
        thursday = true;
        friday = true;
        saturday = true;
        sunday = true;
    }

    /**
     * Bit 7 of the byte is not read; for example 0x11 sets only Monday and Friday.
     */
    public PlayWeek(byte data) {
        monday = (data&0x1)!=0;
        tuesday = (data&0x2)!=0;
        wednesday = (data&0x4)!=0;
        thursday = (data&0x8)!=0;
        friday = (data&0x10)!=0;
        saturday = (data&0x20)!=0;
        sunday = (data&0x40)!=0;
    }

    public void all() {
        monday = true;
        tuesday = true;
        wednesday = true;
        thursday = true;
        friday = true;
        saturday = true;
        sunday = true;
    }

    public void off() {
        monday = false;
        tuesday = false;
        wednesday = false;
        thursday = false;
        friday = false;
        saturday = false;
        sunday = false;
    }

    /**
     * Each set day adds its bit value, so the sum is at most 127 and fits the byte; Monday and
     * Friday give 1 + 16 = 17.
     */
    public int generate() {
        byte code = 0;
        if (monday) code+=1;
        if (tuesday) code+=2;
        if (wednesday) code+=4;
        if (thursday) code+=8;
        if (friday) code+=16;
        if (saturday) code+=32;
        if (sunday) code+=64;
        return code;
    }

    @Override
    public String toString() {
        // The mask is given in decimal, for example "127" when every day is set.
        return generate()+"";
    }

}
