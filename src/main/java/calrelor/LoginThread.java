package calrelor;

import jutils.Log;
import jutils.TaskBase;

/** Logs in to the remote server by attempting to open a remote circuit.
 */
public class LoginThread extends TaskBase
{   AuthConnection circuit;
    ConnectionManager manager;

    public LoginThread(ConnectionManager companion, AuthConnection remoteCircuit, String name)
    {   super(name);
        manager = companion;
        circuit = remoteCircuit;
    }

    @Override
    public void run()
    {   Log.info("Starting");
        // Only failures are reported from here, to onLoginFailed(). The thread then ends either
        // way.
        try
        {    circuit.connect();
        }
        catch (Exception e)
        {  manager.onLoginFailed(e);
        }
        Log.info("Terminating");
    }

}
