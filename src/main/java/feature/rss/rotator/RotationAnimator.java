/*
 * Relays each start, step fraction and stop of the animation to the shared host's matching
 * callbacks, each time with the animation's current target.
 */
package feature.rss.rotator;

import jutils.thread.Animation;

/**
 * The animation to rotate entries.
 */
class RotationAnimator extends Animation
{

    final RotatorHost host;

    public RotationAnimator(RotatorHost host, int delay, int repeat)
    {
        super(null, delay, repeat);
        this.host = host;
    }



    @Override
	protected void onStep (double fraction) {
    	// The fraction from the base class is passed on unchanged.
    	host.onAnimationStep(fraction,this.getTarget());
	}

	@Override
	protected void onStart() {
		host.onAnimationStart(this.getTarget());
	}

	@Override
	protected void onStop() {
		host.onAnimationStop(this.getTarget());
	}
    
 
}
