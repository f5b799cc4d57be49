/*
 * Client-side proxy over a remote IBinder, bound to the advertising-ID service descriptor. getId
 * sends transaction code 1 and reads a string from the reply. c0 sends code 2 carrying a boolean
 * and reads a boolean back.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements zze {
    zzg(IBinder remote) {
        super(remote, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean c0(boolean isLimitAdTrackingEnabled) throws RemoteException {
        Parcel obtainRequestParcel = e();
        zzc.a(obtainRequestParcel, true);
        obtainRequestParcel = f(2, obtainRequestParcel);
        boolean b = zzc.b(obtainRequestParcel);
        // The reply is recycled only after its value has been read into a local, because a
        // recycled parcel cannot be read.
        obtainRequestParcel.recycle();
        return b;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel transactForReply = f(1, e());
        String readString = transactForReply.readString();
        // Same order as in c0: the string is read before the reply parcel is released.
        transactForReply.recycle();
        return readString;
    }
}
