package jclient;

import java.util.ArrayList;

/**
 * <h3>Description:</h3>
 * The processors waiting for the answer to one shared request.
 */
class ProcessorList extends ArrayList {
}
