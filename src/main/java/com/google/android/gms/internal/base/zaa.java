/*
 * Base class for client proxies over an IBinder. e builds a request parcel stamped with the
 * interface descriptor. f sends that parcel and hands the reply back to the caller to read and
 * recycle, while j sends a call and throws its reply away. Both recycle the request parcel whether
 * the call succeeds or fails.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {

    private final IBinder a;
    private final String b;

    protected zaa(IBinder binder, String descriptor) {
        this.a = binder;
        this.b = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.a;
    }

    protected final Parcel e() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.b);
        return data;
    }

    protected final Parcel f(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.a.transact(code, data, reply, 0);
            // Rethrows an exception written by the remote side before the caller can read a reply.
            reply.readException();
            return reply;
        } catch (RuntimeException ex) {
            // On failure the caller never receives the reply, so it is released here. On success
            // it is returned unrecycled and the caller owns it.
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }
    }

    protected final void j(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.a.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
