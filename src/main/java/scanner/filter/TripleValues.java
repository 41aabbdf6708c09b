/*
 * Reads a three-level XML tree into a map of maps of lists: each first-level element's name
 * attribute keys a map whose keys are the second-level names, each mapped to the list of
 * third-level names. The tag names met first at each depth are kept as the level names; nothing
 * but load fills the map.
 */
package scanner.filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jutils.Log;

import jxmlable.IAdvanceXmlable;
import jxmlable.XmlGenerator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Used to load a xml tree that looks like this:
 *
 * <pre><code>
 *
 * 		<level1 name ="levelOneCombo-top">
 * 		  <level2 name ="levelTwoCombo-top">
 *        <level3 name ="levelThreeCombo-top"/>
 *        <level3 name ="levelThreeCombo-bottom"/>
 *        <other name='other-mid'/>
 *         </level2>
 *        <level2 name ="levelTwoCombo-bottom">
 *        <last name='levelThree-bottom'/>
 *        <last name='levelThree-bottom'/>
 *         </level2>
 * 		</level1>
 * </code></pre>
 */

public class TripleValues implements Cloneable,IAdvanceXmlable{

	public TripleValues() {
		m_comboMap = new HashMap();
	}

	/**
	 *
	 * @return the value of m_levelOne
	 */
	public String getLevelOne() {
		return m_levelOne;
	}

	/**
	 *
	 * @return the value of m_levelTwo
	 */
	public String getLevelTwo() {
		return m_levelTwo;
	}

	/**
	 *
	 * @return the value of m_levelThree
	 */
	public String getLevelThree() {
		return m_levelThree;
	}

	/** return the map thats built in the load method
	 * @return Map
	 */
	public Map getComboMap() {
		return m_comboMap;
	}

	/** writes nothing */

    public void writeXml(int depth, StringBuffer xml, String flags, boolean includeFlags, XmlGenerator xmlGen) {
    }

	/**
	 * For the sample tree above, load yields {"levelOneCombo-top": {"levelTwoCombo-top":
	 * ["levelThreeCombo-top", "levelThreeCombo-bottom", "other-mid"], "levelTwoCombo-bottom":
	 * ["levelThree-bottom", "levelThree-bottom"]}} with level names level1, level2 and level3.
	 */
	public void load(Element elem) {
		NodeList comboListI = elem.getChildNodes();
				for(int i=0;i<comboListI.getLength();i++){
					Node eachNodeI = comboListI.item(i);
                    // Only element children count, so whitespace text between tags is skipped at
                    // every depth.
                    if(eachNodeI instanceof Element){
                        Element nodeElementI = (Element) eachNodeI;
                        // Set only while empty, so the first tag name seen wins even across later
                        // loads; at the third level the sample's other and last tags do not change
                        // it.
                        if (Log.isEmpty(m_levelOne))m_levelOne = nodeElementI.getNodeName();
                        String keyI = getNameAttribute(nodeElementI);
                        // A repeated first-level name replaces the earlier entry with an empty
                        // map, dropping its children.
                        m_comboMap.put(keyI, new HashMap());
                        NodeList comboListII = nodeElementI.getChildNodes();
                        if (comboListII != null) {
                            for(int ii=0;ii<comboListII.getLength();ii++){
                                Node eachNodeII = comboListII.item(ii);
                                if(eachNodeII instanceof Element){
                                    Element nodeElementII = (Element) eachNodeII;
                                    if (Log.isEmpty(m_levelTwo))m_levelTwo = nodeElementII.getNodeName();
                                    // A repeated second-level name under the same parent likewise
                                    // restarts its list.
                                    String keyII = getNameAttribute( nodeElementII);
                                    ((Map)m_comboMap.get(keyI)).put(keyII, new ArrayList());
                                    NodeList comboListIII = nodeElementII.getChildNodes();
                                    if (comboListIII != null){
                                        for(int iii=0;iii<comboListIII.getLength();iii++){
                                            Node eachNodeIII = comboListIII.item(iii);
                                            if(eachNodeIII instanceof Element){
                                                // Third-level names are appended with no duplicate
                                                // check, so both levelThree-bottom entries in the
                                                // sample are kept.
                                                Element nodeElementIII = (Element) eachNodeIII;
                                                if (Log.isEmpty(m_levelThree))m_levelThree = nodeElementIII.getNodeName();
                                                ((List)((Map)m_comboMap.get(keyI)).get(keyII)).add(getNameAttribute(nodeElementIII));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
			}
		}
	private static final String NAME_ATTRIBUTE = "name";
	private static String getNameAttribute( Node nodeAppsI){
		// Each element at every depth needs a name attribute to supply its key or list entry.
		Node nameNode =  nodeAppsI.getAttributes().getNamedItem(NAME_ATTRIBUTE);
		return nameNode.getNodeValue();

	}
	private String m_levelOne;
	private String m_levelTwo;
	private String m_levelThree;
	private Map m_comboMap;
}
