package jconnection;

import java.util.List;

import jclient.ClientRecord;
import jclient.encrypt.MessageEncrypter;

import jccp.DeepData;

import jfix.FixFieldMap;
import jfix.FixMessage;
import jfix.FixStatusMessage;
import jfix.PositionType2;

import solleza.xml.XmlDocument;

import jmdclient.MarketDataEvent;

public interface ConnectionEvents extends LoginUi {
    void handleFixMessage(FixMessage message);
    void handleFieldMap(FixFieldMap fields);

    void processFixMessage(FixMessage message);

    void handleText(String text);

    void receiveFixMessage(FixMessage message);

    void completeLogin(String text);

    void processText(String text);

    void receiveText(String text);

    void acceptText(String text);

    void applyText(String text);

    void consumeText(String text);

    void dispatchText(String text);

    void handleDeepData(DeepData data);

    void processFieldMap(FixFieldMap fields);

    void forwardText(String text);

    void recordText(String text);

    void receiveFieldMap(FixFieldMap fields);

    void acceptFixMessage(FixMessage message);

    void acceptFieldMap(FixFieldMap fields);

    void applyFieldMap(FixFieldMap fields);
    void consumeFieldMap(FixFieldMap fields);

    void deliverText(String text);

    void routeText(String text);

    void queueText(String text);

    void postText(String text);

    void applyFixMessage(FixMessage message);

    void handleStatusMessage(FixStatusMessage message);

    void dispatchFieldMap(FixFieldMap fields);

    void forwardFieldMap(FixFieldMap fields);

    void recordFieldMap(FixFieldMap fields);

    void consumeFixMessage(FixMessage message);

    void deliverFieldMap(FixFieldMap fields);

    void routeFieldMap(FixFieldMap fields);

    void queueFieldMap(FixFieldMap fields);

    void postFieldMap(FixFieldMap fields);

    void registerText(String text);

    void storeText(String text);

    void publishText(String text);

    void updateText(String text);

    void dispatchFixMessage(FixMessage message);

    void forwardFixMessage(FixMessage message);

    void recordFixMessage(FixMessage message);

    void registerFieldMap(FixFieldMap fields);

    void storeFieldMap(FixFieldMap fields);

    void deliverFixMessage(FixMessage message);

    void refresh();

    void publishFieldMap(FixFieldMap fields);

    void routeFixMessage(FixMessage message);

    void queueFixMessage(FixMessage message);

    void postFixMessage(FixMessage message);

    void registerFixMessage(FixMessage message);

    void updateFieldMap(FixFieldMap fields);

    void trackFieldMap(FixFieldMap fields);

    void handleIndexedFieldMap(FixFieldMap fields, int index);

    void mergeFieldMap(FixFieldMap fields);

    void updateState(boolean flag, String text);

    /**
     * The list is a raw type, so the compiler does not check its element types.
     */
    void handlePositions(List items, PositionType2 type, XmlDocument document, String text);

    void handleMarketData(MarketDataEvent event);

    MessageEncrypter getEncrypter();

    /**
     * The index is passed straight through; its valid range is up to the implementation.
     */
    ClientRecord getRecord(int index);

    boolean isReady();

}
