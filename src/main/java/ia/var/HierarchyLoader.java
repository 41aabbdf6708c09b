package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import ia.ref.ContractResolver;

import jclient.OrderContext;
import jclient.TradingClient;

import jfix.PositionType2;

import jutils.Log;

/**
 * Resolves a contract and walks up its parent chain, registering hierarchy nodes
 * with the model. The node reached last is handed to the model's handler; once no
 * contracts are pending any more, the model finishes loading.
 */

class HierarchyLoader extends ContractResolver
{
    final Model engine;
    ContractID contractId;

    public HierarchyLoader(Model engine, TradingClient client, int conid)
    {
        super(client, conid);
        this.engine = engine;
        contractId = new ContractID(conid);
    }

    @Override
    protected void onAllReady()
    {
        /* Walk up the parent chain while the type calls for it, registering
        * a node for every contract passed on the way. */
        OrderContext spec = getContract();
        PositionType2 type = spec.getPositionType();
        HierarchyNode node;
        for (;;)
        {
            if (isSupportedType(type))
            {
                getOrCreateNode(spec);
                OrderContext parent = spec.getParent();
                if (parent == null)
                {
                    Log.info("Contract hierarchy not solved??");
                    break;
                }
                spec = parent;
                type = spec.getPositionType();
            }
            else
                break;
        }
        // The contract where the walk stopped, supported or not, becomes the root; getOrCreateNode
        // returns the existing node when the loop already registered it.
        node = getOrCreateNode(spec);

        /* Hand the top node to the model's handler and attach it there. */
        HierarchyNode rootNode = node;
        engine.handler.accept(rootNode);
        rootNode.attach(engine.handler);
        // Loading finishes only when this removal empties the pending set, so each loader removes
        // exactly its own conid.
        engine.pending.remove(contractId);
        if (engine.pending.isEmpty())
            engine.finishLoad();
    }

    /**
     * Nodes are shared by conid, so contracts with a common ancestor reuse one node. A null
     * context yields null.
     */
    private HierarchyNode getOrCreateNode(OrderContext ctx)
    {
        if (ctx == null)
            return null;

        HierarchyNode node = null;
        ContractID nodeKey = new ContractID(ctx.getContractRef().getConid());
        if (!engine.nodes.containsKey(nodeKey))
        {
            node = new HierarchyNode(nodeKey);
            engine.nodes.put(nodeKey, node);
        }
        else
            node = (HierarchyNode) engine.nodes.get(nodeKey);
        return node;
    }

    @Override
    protected void logFailure(String message, Throwable exception)
    {
        super.logFailure(message, exception);
    }
}
