/*
 * Stateless Strategy implementation reached through its single static INSTANCE.
 */
package app.ads2;

public final class DefaultHolder implements Strategy
{

	public static final DefaultHolder INSTANCE=new DefaultHolder();


}
