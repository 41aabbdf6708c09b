package jclient.page;

import belvalio.MainContent;

/**
 * The content of the completed orders page: a main page that lists the orders done today.
 */
public class CompletedOrdersPageContent extends MainContent {
}
