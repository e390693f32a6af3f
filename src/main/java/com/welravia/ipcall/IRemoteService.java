/*
 * Lets a client call getPid, getName and basicTypes on a service whether that service sits in the
 * same process or in another one. asInterface hands back either the local Stub or a Proxy. The
 * Proxy writes the interface token and the arguments into a Parcel and sends it with transact.
 * Stub.onTransact checks the token, reads the values back in the same order, calls the real method
 * and writes any exception and the result. Both sides depend on sharing DESCRIPTOR and the three
 * transaction codes.
 */
package com.welravia.ipcall;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface of IpCallRemoteService (written out as the AIDL compiler would): the
 * service's process id and name, across processes.
 */
public interface IRemoteService extends IInterface {

    /**
     * Its arguments cross one by one in declaration order, the boolean as an int; nothing is
     * returned.
     */
    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    int getPid() throws RemoteException;

    String getName() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteService {
        /**
         * Written by the proxy before every call and checked by enforceInterface on the service
         * side, so both must hold the same string.
         */
        private static final String DESCRIPTOR = "com.welravia.ipcall.IRemoteService";
        /**
         * The codes run from FIRST_CALL_TRANSACTION upward, one per method in declaration order; a
         * client and a service built with different numbering would call the wrong method.
         */
        static final int TRANSACTION_basicTypes = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getPid = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getName = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registering the descriptor here is what lets queryLocalInterface in asInterface find
            // this object within its own process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service itself when it runs in this process, else a proxy that calls across.
         */
        public static IRemoteService asInterface(IBinder obj) {
            // A null binder, for instance from a failed bind, gives null rather than a proxy.
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteService) {
                return (IRemoteService) local;
            }
            // A binder from another process has no local interface, so the caller gets a proxy
            // that turns each call into a transaction.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the interface name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_basicTypes:
                    data.enforceInterface(DESCRIPTOR);
                    // The reads mirror the proxy's writes exactly; nonzero ints become true.
                    basicTypes(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(), data.readString());
                    // The no-exception marker goes before any result, because the proxy calls
                    // readException before it reads a value.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getPid:
                    data.enforceInterface(DESCRIPTOR);
                    int pid = getPid();
                    reply.writeNoException();
                    reply.writeInt(pid);
                    return true;
                case TRANSACTION_getName:
                    data.enforceInterface(DESCRIPTOR);
                    String name = getName();
                    reply.writeNoException();
                    reply.writeString(name);
                    return true;
                default:
                    // Unknown codes go to Binder, which handles the framework's own codes and
                    // otherwise reports the call as unhandled.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(anInt);
                    data.writeLong(aLong);
                    // Parcels here carry the boolean as 1 or 0, the same form the stub decodes.
                    data.writeInt(aBoolean ? 1 : 0);
                    data.writeFloat(aFloat);
                    data.writeDouble(aDouble);
                    data.writeString(aString);
                    // A flags value of 0 makes the call synchronous: transact waits until the
                    // service has written its reply.
                    remote.transact(TRANSACTION_basicTypes, data, reply, 0);
                    // If the service side wrote an exception instead of the marker, it is rethrown
                    // here in the caller's thread.
                    reply.readException();
                } finally {
                    // Both parcels come from the shared pool and go back to it even when transact
                    // or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getPid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getPid, data, reply, 0);
                    reply.readException();
                    // Read only after readException has found no error, matching the order in
                    // which onTransact wrote the pid.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getName, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
