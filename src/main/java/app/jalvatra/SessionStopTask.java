/*
 * Runnable that looks up a named session in the registry's session map and stops its controller;
 * with checks on, an unknown name does nothing.
 */
package app.jalvatra;

class SessionStopTask implements Runnable
{
    final JalvaTraRegistry registry;
    final String name;

    SessionStopTask(JalvaTraRegistry registry, String name)
    { this.registry = registry;
        this.name = name;
    }

    @Override
    public void run()
    { JalvaTraSession session = (JalvaTraSession) JalvaTraRegistry.getSessions(registry).get(this.name);
        if(!JalvaTraRegistry.SKIP_CHECKS && null == session)
            return;
        // Stopping is left entirely to the session's controller.
        session.getController().stop();
    }
}
