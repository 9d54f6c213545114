package milato.y2.common;

/**
 * Alignment along one axis: the same value means left or top, centre, and right or bottom.
 */
public enum AlignmentType {

    NEAR, // align to left, top

    CENTER, // align to center, middle

    FAR // align to right, bottom

}
