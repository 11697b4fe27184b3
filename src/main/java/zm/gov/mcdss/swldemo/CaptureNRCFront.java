/*
 * Declares an empty public class that has no fields or methods.
 */
package zm.gov.mcdss.swldemo;

public class CaptureNRCFront {
}
