package brabeto;

/**
 * Connects a portfolio model's hierarchy to the model: the hierarchy reports its contracts to it.
 */
public class PortfolioAdapter {

	private final PortfolioModel2 model;

	public PortfolioAdapter(PortfolioModel2 model) {
		this.model = model;
	}

	public PortfolioModel2 getModel() {
		return model;
	}
}
