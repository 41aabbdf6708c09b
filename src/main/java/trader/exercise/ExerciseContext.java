package trader.exercise;

import java.awt.Window;

import jclient.TradingClient;

import trader.exercise.data.ExerciseDataSource;

/**
 * What the exercise and lapse dialogs work with: the client, the window they open over and the
 * data source the requests go to.
 */
public class ExerciseContext
{
    private final TradingClient client;
    private final Window frame;
    private final ExerciseDataSource dataSource;

    public ExerciseContext(TradingClient client, Window frame, ExerciseDataSource dataSource)
    {
        this.client = client;
        this.frame = frame;
        this.dataSource = dataSource;
    }

    public TradingClient getClient()
    {
        return client;
    }

    public Window getFrame()
    {
        return frame;
    }

    public ExerciseDataSource getDataSource()
    {
        return dataSource;
    }
}
