package veldaren.massedit;

/**
 * One step of a mass edit: what is done with the order's algo once the exchange lookup answered.
 */
public class MassEditTask {

    /** How the algo fields of an edited order are handled. */
    public enum AlgoInstuction {
        /** Not decided yet (lookup pending). */
        PENDING,
        /** The lookup failed: the algo fields are left as they are. */
        IGNORE,
        /** The exchange accepts the algo: every algo field is carried over. */
        APPLY_ALL,
        /** The order goes SMART to the same exchange: the algo is applied through SMART. */
        APPLY_SMART,
        /** The algo does not apply on the order's exchange and is dropped. */
        NOT_APPLICABLE
    }

    private AlgoInstuction m_instruction = AlgoInstuction.PENDING;

    public AlgoInstuction getInstruction() {
        return m_instruction;
    }

    public void setInstruction(AlgoInstuction instruction) {
        m_instruction = instruction == null ? AlgoInstuction.PENDING : instruction;
    }

    /** Same value as {@link #setInstruction}; callers use both names. */
    public void setAlgoInstuction(AlgoInstuction instruction) {
        setInstruction(instruction);
    }

    public AlgoInstuction getAlgoInstuction() {
        return getInstruction();
    }

    public boolean isDecided() {
        return m_instruction != AlgoInstuction.PENDING;
    }

    /** Whether the algo fields of the order are kept by the edit. */
    public boolean keepsAlgo() {
        return m_instruction == AlgoInstuction.APPLY_ALL || m_instruction == AlgoInstuction.APPLY_SMART;
    }
}
