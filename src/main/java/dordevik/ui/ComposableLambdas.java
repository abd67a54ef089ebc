/*
 * Builds four ComposeNodeApplier constants once, at class load, each wrapping a different
 * singleton's INSTANCE together with a fixed integer and false.
 */
package dordevik.ui;

public abstract class ComposableLambdas {

    public static final lambdas.ComposeNodeApplier primaryLambda;

    public static final lambdas.ComposeNodeApplier quaternaryLambda;

    public static final lambdas.ComposeNodeApplier secondaryLambda;

    public static final lambdas.ComposeNodeApplier tertiaryLambda;

    static {
        // Each applier is built before its field is assigned, and as static finals they become
        // visible to other classes only once this initializer has finished.
        lambdas.ComposeNodeApplier composableLambda = new lambdas.ComposeNodeApplier(-1678083110, AuthenticatedAccountHolder.INSTANCE, false);
        primaryLambda = composableLambda;
        lambdas.ComposeNodeApplier composableLambda2 = new lambdas.ComposeNodeApplier(829014364, DocumentSettings.INSTANCE, false);
        secondaryLambda = composableLambda2;
        lambdas.ComposeNodeApplier composableLambda3 = new lambdas.ComposeNodeApplier(-312862496, ActivityResult.INSTANCE, false);
        tertiaryLambda = composableLambda3;
        lambdas.ComposeNodeApplier composableLambda4 = new lambdas.ComposeNodeApplier(-1206797407, CompletionContent.INSTANCE, false);
        quaternaryLambda = composableLambda4;
    }
}
