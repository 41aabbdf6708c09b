/*
 * Turns a language key and a method name into an action. performAction finds the method on the
 * target through find, then calls it with the event or with no arguments, and rethrows what the
 * method throws.
 */
package trader.action;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ji18n.LanguageBundles;
import trader.common.IconSet;

/**
 * An action that calls a public method of its target by name: with the event when the method
 * takes one, without arguments otherwise. The label and tool tip are language keys.
 */
public class MethodAction extends TraderAction{
	private final Object target;
	private final String methodName;

	public MethodAction(Object target,String key,String methodName){
		super(LanguageBundles.getDisplayString(key));
		setKey(key);
		this.target=target;
		this.methodName=methodName;
	}
	public MethodAction(Object target,String key,IconSet icon,String methodName,String toolTipKey){
		this(target,key,methodName);
		setIconSet(icon);
		if(toolTipKey!=null)
			setToolTip(LanguageBundles.getDisplayString(toolTipKey));
	}
	public Object getTarget(){return target;}
	public String getMethodName(){return methodName;}

	@Override
	public void performAction(ActionEvent e){
		try{
			Method method=find();
			// Needed because find also returns private or protected methods declared in the
			// target's class or its superclasses.
			method.setAccessible(true);
			// This follows find's rule: a single parameter is ActionEvent or a supertype such as
			// Object, so the event always fits.
			if(method.getParameterCount()==1)
				method.invoke(target,e);
			else
				method.invoke(target);
		}catch(InvocationTargetException ex){
			// A runtime exception from the method reaches the caller unchanged; a checked one is
			// wrapped.
			Throwable cause=ex.getCause();
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new IllegalStateException(cause);
		}catch(ReflectiveOperationException ex){
			throw new IllegalStateException(methodName+" on "+target,ex);
		}
	}
	private Method find() throws NoSuchMethodException{
		// The search walks up from the target's own class, so a subclass's method is found before
		// one it hides.
		for(Class<?> c=target.getClass();c!=null;c=c.getSuperclass()){
			for(Method m:c.getDeclaredMethods()){
				if(!m.getName().equals(methodName))
					continue;
				Class<?>[] p=m.getParameterTypes();
				if(p.length==0||p.length==1&&p[0].isAssignableFrom(ActionEvent.class))
					return m;
			}
		}
		throw new NoSuchMethodException(methodName);
	}
}
