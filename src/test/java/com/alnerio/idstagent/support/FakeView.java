/*
 * Records every call a presenter makes on a view interface, so tests can check what the presenter
 * showed. The proxy handler answers getComponentContext with the application instance without
 * recording it. It stores each other call's method name and arguments in two lists kept in step,
 * one entry per call. called, count, args and toString read those lists under the same lock as the
 * handler, because presenters may call the view from other threads. Methods returning boolean
 * answer false, int methods answer 0, and all others answer null.
 */
package com.alnerio.idstagent.support;

import com.alnerio.idstagent.ISApplication;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A view interface implemented by a proxy that records every call a presenter makes on it.
 */
public class FakeView<V> {

    public final V view;
    private final List<String> mCalls = new ArrayList<>();
    private final List<Object[]> mArgs = new ArrayList<>();

    public FakeView(Class<V> type) {
        view = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    if (method.getName().equals("getComponentContext")) {
                        return ISApplication.getInstance();
                    }
                    synchronized (mCalls) {
                        mCalls.add(method.getName());
                        // A call without arguments reaches the handler with args null; storing an
                        // empty array instead means a recorded call never yields null from args().
                        // Both adds sit under one lock so that index i names the same call in both
                        // lists.
                        mArgs.add(args == null ? new Object[0] : args);
                    }
                    Class<?> r = method.getReturnType();
                    return r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : null;
                }));
    }

    public boolean called(String method) {
        synchronized (mCalls) {
            return mCalls.contains(method);
        }
    }

    public int count(String method) {
        synchronized (mCalls) {
            int n = 0;
            for (String call : mCalls) {
                n += call.equals(method) ? 1 : 0;
            }
            return n;
        }
    }

    /** The arguments of the last call of the method, or null when it wasn't called. */
    public Object[] args(String method) {
        synchronized (mCalls) {
            // lastIndexOf picks the most recent call: after login(a) then login(b), args("login")
            // gives {b}.
            int i = mCalls.lastIndexOf(method);
            return i < 0 ? null : mArgs.get(i);
        }
    }

    @Override
    public String toString() {
        synchronized (mCalls) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < mCalls.size(); i++) {
                b.append(mCalls.get(i)).append(Arrays.toString(mArgs.get(i))).append('\n');
            }
            return b.toString();
        }
    }
}
