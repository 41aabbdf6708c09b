package jclient;

import trader.exercise.ExerciseModule;

/**
 * The modules of the client that are made on first use.
 */
public class ClientModules {
    private ExerciseModule exerciseModule;

    public synchronized ExerciseModule getExerciseModule() {
        if (exerciseModule == null) {
            exerciseModule = new ExerciseModule();
        }
        return exerciseModule;
    }
}
