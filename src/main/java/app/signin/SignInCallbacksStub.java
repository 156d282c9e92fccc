/*
 * Receives incoming binder transactions for the ISignInCallbacks descriptor and turns them into
 * calls on this object. dispatchTransaction reads each transaction's arguments from the parcel in
 * order, but only code 8 is forwarded, to onResultAvailable. The other handled codes read their
 * arguments and then drop them. Subclasses supply onResultAvailable.
 */
package app.signin;

import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseStub;
import binder.ParcelHelper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends BaseStub implements SignInCallbacks {
    /**
     * The descriptor string given to BaseStub has to match the one the calling side uses for this
     * interface.
     */
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Reads must follow the order in which the sender wrote the arguments; for example, code 7
        // reads a Status and then a GoogleSignInAccount. enforceNoDataAvail is called after the
        // last argument of every handled code.
        switch (code) {
            case 3:
                ConnectionResult connectionResult = (ConnectionResult) ParcelHelper.createParcelable(parcel, ConnectionResult.CREATOR);
                zaa zaaResult = (zaa) ParcelHelper.createParcelable(parcel, zaa.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            case 4:
                Status status = (Status) ParcelHelper.createParcelable(parcel, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            case 6:
                Status status2 = (Status) ParcelHelper.createParcelable(parcel, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            case 7:
                Status status3 = (Status) ParcelHelper.createParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelHelper.createParcelable(parcel, GoogleSignInAccount.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            case 8:
                zak zakResult = (zak) ParcelHelper.createParcelable(parcel, zak.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onResultAvailable(zakResult);
                break;
            case 9:
                zag zagResult = (zag) ParcelHelper.createParcelable(parcel, zag.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            // Unknown codes return false without touching reply, which tells the binder framework
            // that the transaction was not handled.
            default:
                return false;
        }
        // Every handled code, including those whose values are dropped, ends with a no-exception
        // reply and returns true.
        reply.writeNoException();
        return true;
    }
}
