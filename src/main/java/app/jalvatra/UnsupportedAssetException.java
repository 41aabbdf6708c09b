/*
 * Checked exception whose message is the rejected asset or position type's string form followed by
 * a fixed text.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.Contract;

import jfix.PositionType2;

public class UnsupportedAssetException
extends Exception {
    public UnsupportedAssetException(Contract.AssetType assetType) {
        super(assetType + "is not supported in RiskFeeder");
    }

    public UnsupportedAssetException(PositionType2 positionType) {
        super(positionType + "is not supported in RiskFeeder");
    }
}
