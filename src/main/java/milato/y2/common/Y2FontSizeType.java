/*
 * Names the unit a font size is measured in; toString gives the lower-case label, for example
 * "pixel".
 */
package milato.y2.common;

public enum Y2FontSizeType {

    PIXEL("pixel"),
    POINT("point")
    ;

    public final String value;
    private Y2FontSizeType(String value) {
        this.value = value;
    }
    @Override
    public String toString() {
	return value;
    }
    
}
