/*
 * Checks RxLifecycle.bindUntilEvent with string events. The function passed in maps the first
 * lifecycle event seen after binding to the event that ends the stream. The bound stream passes
 * items until that event and then completes. When the function throws OutsideLifecycleException,
 * the stream instead completes at the next event of any kind, with no error.
 */
package app.lifecycle;

import com.trello.rxlifecycle2.OutsideLifecycleException;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;

/**
 * bindUntilEvent ends a bound stream at the event that corresponds to the one it was bound in.
 */
public class RxLifecycleTest {

    @Test
    public void streamEndsAtTheCorrespondingEventOnly() {
        PublishSubject<String> lifecycle = PublishSubject.create();
        PublishSubject<Integer> source = PublishSubject.create();

        TestObserver<Integer> observer = source
                .compose(RxLifecycle.<Integer, String>bindUntilEvent(lifecycle,
                        event -> event.equals("create") ? "destroy" : "stop"))
                .test();

        // the first event after binding is "create": later events other than "destroy" leave the
        // stream open
        lifecycle.onNext("create");
        // "stop" is what the mapping gives for any first event other than "create", so it must not
        // end a stream whose first event was "create".
        lifecycle.onNext("resume");
        lifecycle.onNext("stop");
        lifecycle.onNext("resume");
        source.onNext(1);
        lifecycle.onNext("resume");
        source.onNext(2);
        observer.assertValues(1, 2).assertNotComplete();

        // "destroy" completes the stream, so item 3, sent afterwards, never arrives.
        lifecycle.onNext("destroy");
        source.onNext(3);
        observer.assertValues(1, 2).assertComplete();
    }

    @Test
    public void bindingOutsideTheLifecycleEndsAtTheNextEvent() {
        PublishSubject<String> lifecycle = PublishSubject.create();
        PublishSubject<Integer> source = PublishSubject.create();

        TestObserver<Integer> observer = source
                .compose(RxLifecycle.<Integer, String>bindUntilEvent(lifecycle, event -> {
                    throw new OutsideLifecycleException("bound after destroy");
                }))
                .test();
        source.onNext(1);
        lifecycle.onNext("destroyed");
        source.onNext(2);

        observer.assertValues(1).assertComplete().assertNoErrors();
    }
}
