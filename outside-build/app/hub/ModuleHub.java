/*
 * Combines several unrelated callback and provider roles in one final class that stores a single
 * untyped delegate and an int kind. Each interface method casts the delegate to the one type its
 * role needs. The caller picks the role through the constructor. The Environment constructor fills
 * a function registry that findFunction searches, the String constructor stores the string under
 * kind 3, and the two-argument constructor accepts any delegate with an explicit kind. Only get()
 * reads kind, so every other method depends on the instance having been built with a matching
 * delegate, and a mismatch shows up as a ClassCastException at the first cast.
 */
package app.hub;

import measurement.EventLogger;
import measurement.MeasurementService;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import builtins.BuiltinFunction1;
import builtins.BuiltinFunction3;
import builtins.BuiltinFunction5;
import builtins.BuiltinFunction7;
import builtins.BuiltinFunction9;
import builtins.BuiltinFunction11;
import builtins.BuiltinFunction12;
import builtins.BuiltinFunction15;
import builtins.BuiltinFunction17;
import builtins.BuiltinFunction19;
import builtins.BuiltinFunction21;
import builtins.BuiltinFunction23;
import builtins.BuiltinFunction46;
import builtins.BuiltinFunction47;
import builtins.BuiltinFunction48;
import builtins.BuiltinFunction50;
import builtins.BuiltinFunction51;
import builtins.BuiltinFunction52;
import builtins.BuiltinFunction53;
import builtins.BuiltinFunction54;
import builtins.BuiltinFunction55;
import builtins.BuiltinFunction56;
import builtins.BuiltinFunction57;
import builtins.BuiltinFunction58;
import builtins.BuiltinFunction62;
import builtins.BuiltinFunction63;
import builtins.BuiltinFunction64;
import builtins.BuiltinFunction69;
import builtins.BuiltinFunction70;
import builtins.BuiltinFunction71;
import builtins.BuiltinFunction73;
import builtins.BuiltinFunction74;
import builtins.BuiltinFunction75;
import builtins.BuiltinFunction76;
import builtins.BuiltinFunction77;
import builtins.BuiltinFunction78;
import builtins.BuiltinFunction79;
import builtins.BuiltinFunction80;
import builtins.BuiltinFunction81;
import builtins.BuiltinFunction82;
import builtins.BuiltinFunction83;
import builtins.BuiltinFunction84;
import builtins.BuiltinFunction85;
import builtins.BuiltinFunction86;
import builtins.BuiltinFunction87;
import builtins.BuiltinFunction88;
import builtins.BuiltinFunction89;
import builtins.BuiltinFunction90;
import builtins.BuiltinFunction91;
import builtins.BuiltinFunction92;
import builtins.BuiltinFunction93;
import builtins.BuiltinFunction94;
import builtins.BuiltinFunction96;
import builtins.BuiltinFunction97;
import builtins.BuiltinFunction98;
import builtins.BuiltinFunction99;
import builtins.BuiltinFunction100;
import builtins.BuiltinFunction101;
import builtins.BuiltinFunction102;
import builtins.EnvironmentFunction2;
import builtins.EnvironmentFunction3;

/**
 * The class implements five interfaces, but a given instance can serve only the ones whose casts
 * match its delegate, because no method except get() checks kind before casting.
 */
public final class ModuleHub implements inject.InstanceProvider, EventLogger, com.android.billingclient.api.BillingClientStateListener, evaluable.FunctionProvider, review.ReviewFlow.Listener {
    // Selects which role this shared class plays for the given delegate.
    public final int kind;
    /**
     * Holds the object the chosen role works on and is never replaced after construction. Only
     * onComplete checks it for null; every other method dereferences the cast delegate directly.
     */
    public final Object delegate;

    /**
     * The general constructor leaves the pairing to the caller: kind must agree with the
     * delegate's type for the methods that will be called. For example, kind 0 goes with a
     * DependencyHolder for get().
     */
    public ModuleHub(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public ModuleHub(environment.Environment environment) {
        // Kind 7 marks the registry role. get() has no branch for 7, so it would fall into its
        // default branch.
        kind = 7;
        // The registry is created with the argument 8 and then filled in a fixed order: built-ins
        // 1 through 104 first, then six environment functions that each capture the given
        // environment. That makes 110 register calls before the constructor returns.
        delegate = new FunctionRegistry(8);
        ((FunctionRegistry) delegate).register(BuiltinFunction1.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction2.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction3.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction4.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction5.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction6.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction7.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction8.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction9.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction10.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction11.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction12.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction13.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction14.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction15.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction16.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction17.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction18.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction19.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction20.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction21.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction22.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction23.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction24.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction25.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction26.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction27.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction28.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction29.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction30.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction31.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction32.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction33.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction34.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction35.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction36.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction37.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction38.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction39.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction40.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction41.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction42.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction43.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction44.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction45.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction46.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction47.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction48.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction49.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction50.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction51.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction52.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction53.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction54.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction55.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction56.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction57.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction58.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction59.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction60.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction61.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction62.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction63.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction64.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction65.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction66.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction67.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction68.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction69.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction70.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction71.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction72.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction73.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction74.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction75.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction76.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction77.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction78.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction79.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction80.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction81.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction82.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction83.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction84.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction85.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction86.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction87.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction88.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction89.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction90.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction91.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction92.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction93.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction94.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction95.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction96.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction97.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction98.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction99.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction100.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction101.INSTANCE);
        ((FunctionRegistry) delegate).register(BuiltinFunction102.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction103.INSTANCE);
        ((FunctionRegistry) delegate).register(builtins.BuiltinFunction104.INSTANCE);
        ((FunctionRegistry) delegate).register(new builtins.EnvironmentFunction1(environment));
        ((FunctionRegistry) delegate).register(new EnvironmentFunction2(environment));
        ((FunctionRegistry) delegate).register(new EnvironmentFunction3(environment));
        ((FunctionRegistry) delegate).register(new builtins.EnvironmentFunction4(environment));
        ((FunctionRegistry) delegate).register(new builtins.EnvironmentFunction5(environment));
        ((FunctionRegistry) delegate).register(new builtins.EnvironmentFunction6(environment));
    }

    /**
     * The string itself becomes the delegate under kind 3. None of this class's methods cast the
     * delegate to String, so the value is reachable only through the public delegate field.
     */
    public ModuleHub(String adUnitId) {
        kind = 3;
        delegate = adUnitId;
    }

    @Override
    public void onComplete(review.ReviewFlow.ReviewUiShown reviewUiShown) {
        // Forwards the review-flow result to the stored callback. A null delegate makes this a
        // no-op, while a non-null delegate of another type throws ClassCastException on this cast.
        callbacks.Callback callback = (callbacks.Callback) delegate;
        if (callback != null) {
            callback.invoke(reviewUiShown);
        }
    }

    @Override
    public Object get() {
        // Kind 0 returns the DependencyHolder's value field as is, with no wrapping. Every other
        // kind, not only one, treats the delegate as another InstanceProvider, casts what it
        // returns to Source and wraps that in a new SourceAdapter, so each call produces a fresh
        // adapter object.
        switch (kind) {
            case 0:
                return ((DependencyHolder) delegate).value;
            default:
                return new adapters.SourceAdapter((sources.Source) ((inject.InstanceProvider) delegate).get());
        }
    }

    /**
     * With an appId present, the event is not logged inline. A LogEventTask carrying this hub, the
     * appId, the bundle and the constant 1 is handed to the service's scheduler, so this method
     * returns before the event is processed.
     */
    @Override
    public void logEvent(Bundle bundle, String appId) {
        // TextUtils.isEmpty is true for both null and "", so a missing or empty appId takes the
        // error path, and the bundle is never scheduled or logged.
        if (TextUtils.isEmpty(appId)) {
            measurement.MeasurementHost host = ((MeasurementService) delegate).host;
            // Without a host there is nowhere to report the problem, so the event is dropped with
            // no error at all.
            if (host != null) {
                measurement.MeasurementLogger logger = host.logger;
                // The logger is initialized before its error channel is used. The message goes out
                // with "_err" as its first argument, and the method returns without scheduling
                // anything.
                measurement.MeasurementHost.ensureInitialized(logger);
                logger.errorChannel.log("_err", "AppId not known when logging event");
                return;
            }
            return;
        }
        ((MeasurementService) delegate).getScheduler().execute(new measurement.LogEventTask(this, appId, bundle, 1));
    }

    @Override
    public evaluable.Function findFunction(String name, ArrayList args) {
        // Lookup is handed whole to the registry built by the Environment constructor, passing
        // both the name and the argument list. How a match is chosen and what comes back when
        // nothing matches are decided entirely by the registry.
        return ((FunctionRegistry) delegate).findFunction(name, args);
    }

    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult result) {
        kotlinx.coroutines.j_2 continuation = (kotlinx.coroutines.j_2) delegate;
        // The delegate is resumed only when its a() returns true; otherwise this setup result is
        // ignored.
        if (continuation.a()) {
            // A result that BillingResults.isSuccess accepts resumes with a c_2 holding the boxed
            // response code. Any other result resumes with a b_2 carrying an IllegalStateException
            // whose message is the code as text, for example "3" for a response code of 3.
            continuation.resumeWith(billing.BillingResults.isSuccess(result) ? new com.zipoapps.premiumhelper.util.F_2.c_2(Integer.valueOf(result.getResponseCode())) : new com.zipoapps.premiumhelper.util.F_2.b_2(new IllegalStateException(String.valueOf(result.getResponseCode()))));
        }
    }

    /**
     * A disconnect is reported as a failure whose exception message is "-1", the same shape as a
     * failed setup but with that fixed code.
     */
    @Override
    public void onBillingServiceDisconnected() {
        kotlinx.coroutines.j_2 continuation = (kotlinx.coroutines.j_2) delegate;
        // Unlike onBillingSetupFinished, this path catches an IllegalStateException thrown while
        // checking or resuming. It logs the exception under the "BillingConnection" tag instead of
        // letting it escape the callback.
        try {
            if (continuation.a()) {
                continuation.resumeWith(new com.zipoapps.premiumhelper.util.F_2.b_2(new IllegalStateException("-1")));
            }
        } catch (IllegalStateException e2) {
            logging.Logger.tag("BillingConnection").log(e2);
        }
    }

    /**
     * Passes the billing result straight to Q on the delegate without checking kind, so the
     * instance must have been built with an r_2 delegate.
     */
    public void completeWith(com.android.billingclient.api.BillingResult result) {
        ((kotlinx.coroutines.r_2) delegate).Q(result);
    }
}
