/*
 * Base class for service-side binder stubs; it registers itself under a descriptor. Transaction
 * codes above 16777215 go to Binder's default handling first. Smaller codes must carry a matching
 * interface token, checked by enforceInterface, before D0 handles them.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab extends Binder implements IInterface {

    protected zab(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean dispateched = false;
        if (code > 16777215) {
            dispateched = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (dispateched) {
            return true;
        }
        return D0(code, data, reply, flags);
    }

    /**
     * Subclasses override this to handle their own codes; the default throws, so any code a
     * subclass does not handle fails.
     */
    protected boolean D0(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw new NullPointerException();
    }
}
