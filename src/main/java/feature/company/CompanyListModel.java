package feature.company;

/** The list of companies that a ContractFilter narrows. */
class CompanyListModel {
}
