/*
 * Creates one applier at class load, wrapping SingleContent.INSTANCE.
 */
package dordevik.ui;

public abstract class SingleComposableLambda {
    public static final lambdas.ComposeNodeApplier lambda = new lambdas.ComposeNodeApplier(-1641519870, SingleContent.INSTANCE, false);
}
