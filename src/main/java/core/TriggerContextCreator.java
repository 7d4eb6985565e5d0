package core;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.mobileconfigservice.service.ParamsMapWrapper;
import com.lorletix.appmanager.info.model.InstallerAcknowledgement;
import com.lorletix.appmanager.info.model.InstallerResult;

import vendor.meta.parfait.TriggerContext;

/**
 * The Parcelable creators of the app's parcelables, one class chosen by id: 5 TriggerContext,
 * 17 ParamsMapWrapper, 46 InstallerAcknowledgement, 47 InstallerResult. Each reads the fields in
 * the order its writeToParcel writes them.
 */
public final class TriggerContextCreator implements Parcelable.Creator {
    public final int id;

    public TriggerContextCreator(int id) {
        this.id = id;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (id) {
            case 5: {
                // The block starts with its length, written by BooleanUtils.finishObjectHeader.
                parcel.readInt();
                TriggerContext context = new TriggerContext();
                context.triggerName = parcel.readString();
                context.triggerValue = parcel.readString();
                context.timestamp = parcel.readLong();
                context.tags = parcel.createStringArray();
                return context;
            }
            case 17: {
                ParamsMapWrapper wrapper = new ParamsMapWrapper();
                wrapper.keyBytes = parcel.createByteArray();
                wrapper.metaBytes = parcel.createByteArray();
                wrapper.valueBytes = parcel.createByteArray();
                return wrapper;
            }
            case 46:
                return new InstallerAcknowledgement(parcel);
            case 47:
                return new InstallerResult(parcel);
            default:
                throw new IllegalArgumentException("No creator for id " + id);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (id) {
            case 5:
                return new TriggerContext[size];
            case 17:
                return new ParamsMapWrapper[size];
            case 46:
                return new InstallerAcknowledgement[size];
            case 47:
                return new InstallerResult[size];
            default:
                throw new IllegalArgumentException("No creator for id " + id);
        }
    }
}
