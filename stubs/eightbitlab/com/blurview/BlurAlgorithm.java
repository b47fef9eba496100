/* Stand-in for BlurView (com.eightbitlab:blurview / Dimezis BlurView 1.6), which the registry does not serve: only the members the project calls. It keeps its settings and draws a translucent veil instead of a blur. */
package eightbitlab.com.blurview;

/** How a blurred frame is made from the content behind the view. */
public interface BlurAlgorithm {
}
