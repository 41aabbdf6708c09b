/*
 * Holds static DOM helpers, which Util inherits.
 */
package jxmlable;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM helpers.
 */
public class BaseXMLUtil {

    protected BaseXMLUtil() {
    }

    /** The element children of node, in order. */
    public static List<Node> getChildren(Node node) {
        // Text, comment and other non-element nodes are skipped, so whitespace between tags never
        // appears in the list.
        List<Node> list = new ArrayList<Node>();
        NodeList nodes = node.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                list.add(nodes.item(i));
            }
        }
        return list;
    }
}
