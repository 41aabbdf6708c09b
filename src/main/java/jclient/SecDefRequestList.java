package jclient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Security definitions asked for several keys at once; the answer for each key code is kept here
 * (ContractInfo.EMPTY when none came).
 */
class SecDefRequestList
{
    private final Map results = Collections.synchronizedMap(new HashMap());

    ResponseHandler createHandler(int keyCode)
    {
        return new ResponseHandler(this, keyCode);
    }

    static Map getResults(SecDefRequestList list)
    {
        return list.results;
    }
}
